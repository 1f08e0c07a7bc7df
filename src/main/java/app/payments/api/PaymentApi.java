/*
 * Declares a settable, record-like contract. It has getters and setters for city, email, label,
 * token, amounts and the enabled and active flags. Description, title, phone and visibility have
 * setters alone. It adds a name getter and clear().
 */
package app.payments.api;

public interface PaymentApi {

    void clear();

    String getCity();

    String getEmail();

    String getLabel();

    void setDescription(String name);

    String getToken();

    void setAmounts(Double[] amounts);

    void setTitle(String str);

    boolean isEnabled();

    Double[] getAmounts();

    void setPhone(String str);

    void setEmail(String str);

    void setCity(String str);

    void setToken(String str);

    void setEnabled(boolean z);

    void setActive(boolean z);

    void setLabel(String str);

    void setVisible(boolean z);

    boolean isActive();

    String getName();
}
