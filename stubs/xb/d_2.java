// Stands in for the stdlib's Continuation under its shrunk name: a marker of what a coroutine body resumes.
package xb;

public interface d_2 {
}
