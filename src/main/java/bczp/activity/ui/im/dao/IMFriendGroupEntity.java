package bczp.activity.ui.im.dao;

/**
 * The groups an IM contact is filed under (TIMFriendEntity.groupid).
 */
public class IMFriendGroupEntity {
    public enum TYPE {
        FRIEND("friend"),
        BLACK_FRIEND("black");

        private final String id;

        TYPE(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
