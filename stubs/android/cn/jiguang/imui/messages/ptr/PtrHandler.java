/* Stand-in for Aurora IMUI (cn.jiguang.imui), which no registry serves: a pull to load older messages. */
package cn.jiguang.imui.messages.ptr;

public interface PtrHandler {
    void onRefreshBegin(PullToRefreshLayout layout);
}
