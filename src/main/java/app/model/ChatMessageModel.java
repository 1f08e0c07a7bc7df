/*
 * Holds one chat message mapped from JSON: id, source, creation time, text, seen time and seen
 * flag. It also has two public display strings, subtitle and caption. equals, hashCode and
 * toString use only the six mapped fields, so setting subtitle or caption leaves equality
 * unchanged. Calling setSeen does change equality and the hash.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import app.util.Checks;

public final class ChatMessageModel {
    @SerializedName("id")
    private String messageId;
    @SerializedName("source")
    private String source;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("text")
    private String text;
    @SerializedName("seenAt")
    private long seenAt;
    @SerializedName("isSeen")
    private boolean seen;
    /**
     * Neither subtitle nor caption is compared, hashed or printed by this class.
     */
    public String subtitle;
    public String caption;

    public final long getCreatedAt() {
        return createdAt;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final String getText() {
        return text;
    }

    public final String getSource() {
        return source;
    }

    public final boolean isSeen() {
        return seen;
    }

    /**
     * seen takes part in equals and hashCode, so calling this on a message held as a key in a
     * hash-based set or map changes its hash code while it is stored.
     */
    public final void setSeen(boolean z) {
        seen = z;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessageModel)) {
            return false;
        }
        ChatMessageModel chatMessageModel = (ChatMessageModel) obj;
        if (!Checks.areEqual(messageId, chatMessageModel.messageId)) {
            return false;
        }
        if (!Checks.areEqual(source, chatMessageModel.source)) {
            return false;
        }
        if (createdAt != chatMessageModel.createdAt) {
            return false;
        }
        if (!Checks.areEqual(text, chatMessageModel.text)) {
            return false;
        }
        if (seenAt != chatMessageModel.seenAt) {
            return false;
        }
        return seen == chatMessageModel.seen;
    }

    @Override
    public int hashCode() {
        int messageIdHash = this.messageId.hashCode();
        int sourceHash = this.source.hashCode();
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves, the same mix
        // Long.hashCode uses; for example 0x1_0000_0003 gives 1 ^ 3 = 2.
        int timeHash = (int) (createdAt ^ (createdAt >>> 32));
        int messageHash = this.text.hashCode();
        int seenTimeHash = (int) (seenAt ^ (seenAt >>> 32));
        int seenHash = this.seen ? 1 : 0;
        // Fields are folded in the order id, source, createdAt, text, seenAt, seen, which matches
        // the order equals checks them. Each step multiplies the running value by 31 before adding
        // the next field hash.
        return (((((((((messageIdHash * 31) + sourceHash) * 31) + timeHash) * 31) + messageHash) * 31) + seenTimeHash) * 31) + seenHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ChatMessageModel(id=");
        sb.append(messageId);
        sb.append(", source=");
        sb.append(source);
        sb.append(", createdAt=");
        sb.append(createdAt);
        // The output labels text as "message" and seen as "isSeen", not by the field names.
        sb.append(", message=");
        sb.append(text);
        sb.append(", seenAt=");
        sb.append(seenAt);
        sb.append(", isSeen=");
        sb.append(seen);
        sb.append(')');
        return sb.toString();
    }
}
