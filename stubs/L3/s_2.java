// Stands in for a shrunk library value handed to n7.p_2.a.
package L3;

public class s_2 {
}
