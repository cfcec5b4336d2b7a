/*
 * Two query scopes whose toString gives lowercase text: FRIENDS prints as "friends", while name()
 * stays uppercase.
 */
package social.params;

public enum FriendsScope {
    WORLD("world"),
    FRIENDS("friends");
    
    private final String text;

    private FriendsScope(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
