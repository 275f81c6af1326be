// Stands in for the shrunk library class I6.m_2, of which only the no-argument constructor is called.
package I6

class m_2
