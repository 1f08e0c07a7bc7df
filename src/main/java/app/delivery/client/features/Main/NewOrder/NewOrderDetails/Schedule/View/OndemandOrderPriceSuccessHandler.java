/*
 * Handles the getOndemandPrice stream. It stores the quoted price, currency, promo amount and
 * promo percentage on the fragment and renders them with showPriceBreakdown.
 */
package app.delivery.client.features.Main.NewOrder.NewOrderDetails.Schedule.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import app.model.CalculateOrderPriceResponseModel;

public final class OndemandOrderPriceSuccessHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        CalculateOrderPriceResponseModel response = (CalculateOrderPriceResponseModel) value;
        ScheduleFragment receiver = (ScheduleFragment) this.receiver;
        // Clearing the flag lets isLoading report false again.
        receiver.isCalculatingPrice = false;
        // The fields are written before showPriceBreakdown because that method calls
        // updatePaymentLabel, which compares walletBalance with orderPrice minus promoDiscount.
        receiver.orderPrice = response.getPrice();
        receiver.currencyCode = response.getCurrencyCode();
        receiver.promoDiscount = response.getPromoAmount();
        receiver.promoPercent = response.getPromoPercentage();
        receiver.showPriceBreakdown(response.getPrice(), response.getCurrencyCode(), response.getPromoAmount(),
                response.getPromoPercentage());
        return Unit.INSTANCE;
    }

    public OndemandOrderPriceSuccessHandler(Object receiver) {
        super(1, receiver, ScheduleFragment.class, "handleCalculateOndemandOrderPriceSuccess",
                "handleCalculateOndemandOrderPriceSuccess(Lapp/delivery/client/Model/CalculateOrderPriceResponseModel;)V",
                0);
    }
}
