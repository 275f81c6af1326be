// Stands in for a shrunk library class whose a keeps the value it is handed.
package n7;

public class p_2 {
    public L3.s_2 value;

    public static void a(p_2 owner, L3.s_2 value) {
        owner.value = value;
    }
}
