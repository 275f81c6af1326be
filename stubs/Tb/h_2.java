// Stands in for kotlinx.coroutines' FlowCollector under its shrunk name.
package Tb;

public interface h_2 {
}
