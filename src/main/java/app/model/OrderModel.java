/*
 * Holds one order as Gson reads it: identifiers, type and status text, payment and promo amounts,
 * card details, tracking and receipt links, the related service group, and a display color. The
 * no-arg constructor sets every String field except type to an empty string, sets type to
 * "Ondemand", and creates empty PaymentCardInfoModel and OptionGroup objects. Gson keeps these
 * defaults wherever the JSON lacks a key, while numeric and boolean fields stay at 0 or false. The
 * class overrides neither equals nor hashCode, so two orders compare by identity.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import ph.vroomvroom.R;

public class OrderModel {
	
	/**
	 * Holds an Android color resource id, set to R.color.textDark by the constructor and
	 * reassignable by callers; it has no getter.
	 */
	public int textColor;
	
	@SerializedName("promoCode")
	private final String promoCode;
	
	@SerializedName("trackOrder")
	private final String trackOrder;
	
	@SerializedName("trackOrderMessage")
	private final String trackOrderMessage;
	
	@SerializedName("customerRateText")
	private final String customerRateText;
	
	@SerializedName("customerReceiptUrl")
	private final String customerReceiptUrl;
	
	@SerializedName("paymentProvider")
	private final String paymentProvider;
	
	@SerializedName("paymentMethodId")
	private final String paymentMethodId;
	
	@SerializedName("cardChargeDescription")
	private final String cardChargeDescription;
	
	@SerializedName("cardInfo")
	private final PaymentCardInfoModel cardInfo;
	
	@SerializedName("codAmount")
	private double codAmount;
	
	@SerializedName("statusMessage")
	private String statusMessage;
	
	@SerializedName("promoAmount")
	private double promoAmount;
	
	@SerializedName("promoPercentage")
	private float promoPercentage;
	
	@SerializedName("customerRate")
	private int customerRate;
	
	@SerializedName("shipmentLabelUrl")
	private String shipmentLabelUrl;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("status")
	private String status;
	
	@SerializedName("paymentMethod")
	private String paymentMethod;
	
	@SerializedName("paymentSide")
	private String paymentSide;
	
	@SerializedName("service")
	private OptionGroup service;
	
	@SerializedName("code")
	private String code;
	
	@SerializedName("statusDescription")
	private String statusDescription;
	
	@SerializedName("hasFeedbackPageSeen")
	private boolean hasFeedbackPageSeen;
	
	@SerializedName("currencyCode")
	private String currencyCode;
	
	/**
	 * The JSON key isScheduled maps onto this field, which getScheduled returns.
	 */
	@SerializedName("isScheduled")
	private boolean scheduled;
	
	@SerializedName("price")
	private double price;
	
	@SerializedName("isCardCharged")
	private boolean isCardCharged;
	
	public final String getCardChargeDescription() {
		return cardChargeDescription;
	}
	
	public final PaymentCardInfoModel getCardInfo() {
		return cardInfo;
	}
	
	public final double getCodAmount() {
		return codAmount;
	}
	
	public final String getCode() {
		return this.code;
	}
	
	public final String getCurrencyCode() {
		return currencyCode;
	}
	
	/**
	 * createdAt is declared between the getters but is a serialized field like the rest,
	 * defaulting to 0.
	 */
	@SerializedName("createdAt")
	private long createdAt;
	
	public final long getCreatedAt() {
		return createdAt;
	}
	
	/**
	 * Returns the same currencyCode value as getCurrencyCode.
	 */
	public final String getCurrency() {
		return currencyCode;
	}
	
	public final int getCustomerRate() {
		return customerRate;
	}
	
	public final String getCustomerRateText() {
		return customerRateText;
	}
	
	public final String getCustomerReceiptUrl() {
		return customerReceiptUrl;
	}
	
	public final boolean getHasFeedbackPageSeen() {
		return hasFeedbackPageSeen;
	}
	
	public final String getId() {
		return this.id;
	}
	
	public final String getPaymentMethod() {
		return paymentMethod;
	}
	
	public final String getPaymentSide() {
		return paymentSide;
	}
	
	public final double getPrice() {
		return price;
	}
	
	public final double getPromoAmount() {
		return promoAmount;
	}
	
	public final String getPromoCode() {
		return promoCode;
	}
	
	public final float getPromoPercentage() {
		return promoPercentage;
	}
	
	public final OptionGroup getService() {
		return service;
	}
	
	public final String getShipmentLabelUrl() {
		return shipmentLabelUrl;
	}
	
	public final String getStatus() {
		return status;
	}
	
	public final String getStatusDescription() {
		return statusDescription;
	}
	
	public final String getStatusMessage() {
		return statusMessage;
	}
	
	public final String getTrackOrder() {
		return trackOrder;
	}
	
	public final String getTrackOrderMessage() {
		return trackOrderMessage;
	}
	
	public final String getType() {
		return type;
	}
	
	public final boolean getCardCharged() {
		return isCardCharged;
	}
	
	public final boolean getScheduled() {
		return scheduled;
	}
	
	public OrderModel() {
		this.promoCode = "";
		this.trackOrder = "";
		this.trackOrderMessage = "";
		this.customerRateText = "";
		this.customerReceiptUrl = "";
		this.paymentProvider = "";
		this.paymentMethodId = "";
		this.cardChargeDescription = "";
		// The five empty strings give a real card object, so getCardInfo returns an object even
		// when the JSON has no cardInfo key.
		this.cardInfo = new PaymentCardInfoModel("", "", "", "", "");
		this.statusMessage = "";
		this.shipmentLabelUrl = "";
		this.id = "";
		this.type = "Ondemand";
		this.status = "";
		this.paymentMethod = "";
		this.paymentSide = "";
		this.service = new OptionGroup();
		this.code = "";
		this.statusDescription = "";
		this.currencyCode = "";
		this.textColor = R.color.textDark;
	}
	
	/**
	 * EmptyOrderModel adds nothing to OrderModel. Its single INSTANCE is built once at class
	 * initialization with all constructor defaults. Since equals is inherited from Object, only
	 * the INSTANCE reference itself equals INSTANCE. Its public textColor is shared by every
	 * holder of INSTANCE.
	 */
	public static final class EmptyOrderModel extends OrderModel {
		
		public static final EmptyOrderModel INSTANCE = new EmptyOrderModel();
	}
}
