/* Stand-in for JPush (cn.jpush.android), which no registry serves: the answer of setAlias. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
