/* Stand-in for Fragmentation (me.yokeyword), which no registry serves: a fragment it can stack. */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
