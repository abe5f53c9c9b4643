/* Stand-in for JMessage (cn.jpush.im), which no registry serves: a group; this app chats one to one. */
package cn.jpush.im.android.api.model;

public class GroupInfo {
    private final long groupId;

    public GroupInfo(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupID() {
        return groupId;
    }
}
