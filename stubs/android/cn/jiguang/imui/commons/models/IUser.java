/* Stand-in for Aurora IMUI (cn.jiguang.imui), which no registry serves: a message's author. */
package cn.jiguang.imui.commons.models;

public interface IUser {
    String getId();

    String getDisplayName();

    String getAvatarFilePath();
}
