// Stands in for Firebase Sessions' SessionEvent under its shrunk name.
package Q7

class F_2
