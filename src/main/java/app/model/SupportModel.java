/*
 * Support payload that pairs a list of messages with contact information, both read from JSON.
 * equals delegates to ArrayList.equals, which compares the messages element by element through
 * SupportMessageModel.equals. It then compares the contact information.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import android.support.v4.media.c_2;

import java.util.ArrayList;

import app.util.Checks;

public final class SupportModel {

    @SerializedName("messages")
    private ArrayList<SupportMessageModel> messages;

    @SerializedName("supportContactInformation")
    private SupportContactInfo supportContactInformation;

    public final ArrayList<SupportMessageModel> getMessages() {
        return this.messages;
    }

    public final SupportContactInfo getSupportContactInformation() {
        return this.supportContactInformation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportModel)) {
            return false;
        }
        SupportModel supportModel = (SupportModel) other;
        return Checks.areEqual(this.messages, supportModel.messages) && Checks.areEqual(this.supportContactInformation, supportModel.supportContactInformation);
    }

    @Override
    public int hashCode() {
        // Example: with a list hash L and a contact hash C, the result is L * 31 + C. Under
        // ArrayList's hashing rule an empty list hashes to 1.
        return (this.messages.hashCode() * 31) + this.supportContactInformation.hashCode();
    }

    @Override
    public String toString() {
        return c_2.a("SupportModel(messages=").append(this.messages).append(", supportContactInformation=").append(this.supportContactInformation).append(')').toString();
    }
}
