/*
 * Shows the stops of an order in a RecyclerView, one row per OrderAddressModel, in three row kinds
 * chosen by getItemViewType: pickup, pending drop-off and delivered. onCreateViewHolder inflates
 * the same row layout for every kind, and only the holder class differs. onBindViewHolder sets
 * each row's icon and title, then builds a list of AddressInfoModel lines (text plus icon) and
 * stores it on the holder. Tapping a row's info image sends that stored list, the stop's sortIndex
 * and, for drop-off and delivered rows, proof-of-delivery data to the ItemsListener held in
 * pickupOrderModel. The adapter-wide status string decides whether the pickup row shows as done.
 */
package app.addresses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.client.core.Widget.SimpleTextView;

import app.prefs.ResourceUtils;

import app.model.AddressInfoModel;
import app.model.OrderAddressModel;

import app.timeslot.TimeSlotProvider;

import callbacks.ItemsListener;

import app.util.Checks;
import ph.vroomvroom.R;

import gallery.ViewFactoryKt;

import views.ViewUtils;

import neworder.StringFormat;

import java.util.ArrayList;

public final class OrderAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
      public final Context context;
      /**
       * Status of the whole order, not of one stop. Only "Done" and "PickedUp" change anything:
       * they switch the pickup row and its first info line to the done icon.
       */
      public final String status;
      public final int deliveredViewType;
      public final int dropoffViewType;
      /**
       * When false, no row gets a schedule line, even if the stop has schedule times.
       */
      public final boolean onDemandEnabled;
      /**
       * The adapter uses this same list object, not a copy. Positions looked up at tap time read
       * whatever the list holds then, and changes need a notify call before RecyclerView shows
       * them.
       */
      public final ArrayList<OrderAddressModel> orders;
      /**
       * Receives the info list when an info image is tapped, both from the inner holders and from
       * OrderClickListener.
       */
      public final ItemsListener pickupOrderModel;
      public final int pickupViewType;
      /**
       * Only passed on to ViewUtils.getOnDemandLabel when the schedule line is built.
       */
      public final TimeSlotProvider listener;

      public OrderAddressAdapter(String status, ArrayList<OrderAddressModel> orders, boolean onDemandEnabled, ItemsListener pickupOrderModel, TimeSlotProvider listener, Context context) {
            super();
            Checks.checkNotNullParameter(status, "status");
            this.status = status;
            this.orders = orders;
            this.onDemandEnabled = onDemandEnabled;
            this.pickupOrderModel = pickupOrderModel;
            this.listener = listener;
            this.context = context;
            // These three codes are returned by getItemViewType and compared in
            // onCreateViewHolder, so they must stay distinct.
            this.pickupViewType = 10;
            this.dropoffViewType = 11;
            this.deliveredViewType = 12;
         }

      @Override
      public int getItemCount() {
            return this.orders.size();
         }

      /**
       * The tests run in order and the sortIndex test wins. A stop with sortIndex 10 is a pickup
       * row even when it is "Pending". With sortIndex 2, status "Pending" gives 11, and any other
       * status gives 12.
       */
      @Override
      public int getItemViewType(int position) {
            // 10 marks a pickup address, pending ones are drop-offs, the rest are delivered
            return this.orders.get(position).sortIndex == 10 ? this.pickupViewType : (Checks.areEqual(this.orders.get(position).getStatus(), "Pending") ? this.dropoffViewType : this.deliveredViewType);
         }

      /**
       * Each branch rebuilds the info list from scratch in a fixed order: address, schedule,
       * delivered time (delivered rows only), building/floor/room, name and phone, email, customer
       * description. Optional values that come out empty are left out, so a pickup or drop-off row
       * gets one to six lines and a delivered row gets two to seven.
       */
      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String formatAddress;
            String formatName;
            String email;
            String emailDes;
            int drop;
            ArrayList<AddressInfoModel> tempListItems;
            int d;
            Checks.checkNotNullParameter(holder, "holder");
            String delivered;
            String ondemand;
            String note;
            String emails;


            // The holder's kind was chosen from this same item in getItemViewType, so the branch
            // below matches the item.
            OrderAddressModel item = this.orders.get(position);
            Checks.checkNotNullExpressionValue(item, "items[position]");
            OrderAddressModel orderModel = item;
            // The holder class, not the item, picks the branch. Any holder that is neither pickup
            // nor drop-off is cast to DeliveredViewHolder.
            if (holder instanceof PickupViewHolder) {
                  ((PickupViewHolder)holder).circleImage.setImageResource(!Checks.areEqual(this.status, "Done") && !Checks.areEqual(this.status, "PickedUp") ? R.drawable.ic_pickup : R.drawable.ic_done);
                  ((PickupViewHolder)holder).titleView.setGravity(ResourceUtils.isRtl ? 5 : 3);
                  ((PickupViewHolder)holder).titleView.setText(orderModel.getAddress());
                  // A new list on every bind, so a recycled holder never keeps lines from the stop
                  // it showed before.
                  tempListItems = new ArrayList<>();
                  formatAddress = orderModel.getAddress();
                  // Same status test as the circle icon above, so the first info line carries the
                  // row's icon.
                  if (!Checks.areEqual(this.status, "Done") && !Checks.areEqual(this.status, "PickedUp")) {
                        d = R.drawable.ic_pickup;
                  } else {
                        d = R.drawable.ic_done;
                  }

                  tempListItems.add(new AddressInfoModel(formatAddress, d));
                  // A schedule line is added only when on-demand is enabled and at least one
                  // schedule bound is above zero. For example, after 0 and before 5 adds the line;
                  // after 0 and before 0 skips it.
                  if (this.onDemandEnabled && (orderModel.getScheduleDateAfter() > 0L || orderModel.getScheduleDateBefore() > 0L)) {
                        ondemand = ViewUtils.getOnDemandLabel("Ondemand", this.onDemandEnabled, orderModel, this.listener, this.context);
                        tempListItems.add(new AddressInfoModel(ondemand, R.drawable.ic_calender));
                  }

                  // An empty result from ViewUtils.formatAddress means there is no pin line.
                  delivered = ViewUtils.formatAddress(orderModel.getBuildingBlock(), orderModel.getFloor(), orderModel.getRoom(), this.context);
                  if (delivered.length() > 0) {
                        // d now serves as a 1/0 flag for the test below; earlier it held the icon
                        // id.
                        d = 1;
                  } else {
                        d = 0;
                  }

                  if (d != 0) {
                        tempListItems.add(new AddressInfoModel(delivered, R.drawable.ic_pin));
                  }

                  // The name-and-phone line is added only when ViewUtils.formatName returns
                  // non-empty text.
                  note = ViewUtils.formatName(orderModel.getFullName(), orderModel.getPhone());
                  if (note.length() > 0) {
                        drop = 1;
                  } else {
                        drop = 0;
                  }

                  if (drop != 0) {
                        tempListItems.add(new AddressInfoModel(note, R.drawable.ic_person));
                  }

                  // The email and customer-description lines follow the same rule: they are added
                  // only when their text is non-empty.
                  if (orderModel.getEmail().length() > 0) {
                        drop = 1;
                  } else {
                        drop = 0;
                  }

                  if (drop != 0) {
                        emails = orderModel.getEmail();
                        tempListItems.add(new AddressInfoModel(emails, R.drawable.ic_email));
                  }

                  if (orderModel.getCustomerDescription().length() > 0) {
                        drop = 1;
                  } else {
                        drop = 0;
                  }

                  if (drop != 0) {
                        emailDes = orderModel.getCustomerDescription();
                        tempListItems.add(new AddressInfoModel(emailDes, R.drawable.ic_notes));
                  }

                  // The info image is shown on every bind, so a recycled row always has its info
                  // button visible.
                  AppCompatImageView infoImage = ((PickupViewHolder)holder).infoImage;
                  Checks.checkNotNullExpressionValue(infoImage, "holder.addressInfoImageView");
                  ViewUtils.show(infoImage);
                  ((PickupViewHolder)holder).infoItems = tempListItems;
            } else if (holder instanceof DropoffViewHolder) {
                  ((DropoffViewHolder)holder).circleImage.setImageResource(R.drawable.ic_dropoff);
                  ((DropoffViewHolder)holder).titleView.setGravity(ResourceUtils.isRtl ? 5 : 3);
                  ((DropoffViewHolder)holder).titleView.setText(orderModel.getAddress());
                  // Drop-off rows always use the drop-off icon for both the row and the first info
                  // line, whatever the adapter status.
                  tempListItems = new ArrayList<>();
                  emails = orderModel.getAddress();
                  tempListItems.add(new AddressInfoModel(emails, R.drawable.ic_dropoff));
                  if (this.onDemandEnabled && (orderModel.getScheduleDateAfter() > 0L || orderModel.getScheduleDateBefore() > 0L)) {
                        ondemand = ViewUtils.getOnDemandLabel("Ondemand", this.onDemandEnabled, orderModel, this.listener, this.context);
                        tempListItems.add(new AddressInfoModel(ondemand, R.drawable.ic_calender));
                  }

                  // ondemand is reused here for the building/floor/room text and then for the name
                  // line. Each value is added to the list before the variable is overwritten.
                  ondemand = ViewUtils.formatAddress(orderModel.getBuildingBlock(), orderModel.getFloor(), orderModel.getRoom(), this.context);
                  if (ondemand.length() > 0) {
                        d = 1;
                  } else {
                        d = 0;
                  }

                  if (d != 0) {
                        tempListItems.add(new AddressInfoModel(ondemand, R.drawable.ic_pin));
                  }

                  ondemand = ViewUtils.formatName(orderModel.getFullName(), orderModel.getPhone());
                  if (ondemand.length() > 0) {
                        d = 1;
                  } else {
                        d = 0;
                  }

                  if (d != 0) {
                        tempListItems.add(new AddressInfoModel(ondemand, R.drawable.ic_person));
                  }

                  if (orderModel.getEmail().length() > 0) {
                        d = 1;
                  } else {
                        d = 0;
                  }

                  if (d != 0) {
                        emails = orderModel.getEmail();
                        tempListItems.add(new AddressInfoModel(emails, R.drawable.ic_email));
                  }

                  if (orderModel.getCustomerDescription().length() > 0) {
                        d = 1;
                  } else {
                        d = 0;
                  }

                  if (d != 0) {
                        emailDes = orderModel.getCustomerDescription();
                        tempListItems.add(new AddressInfoModel(emailDes, R.drawable.ic_notes));
                  }

                  AppCompatImageView infoImage = ((DropoffViewHolder)holder).infoImage;
                  Checks.checkNotNullExpressionValue(infoImage, "holder.addressInfoImageView");
                  ViewUtils.show(infoImage);
                  ((DropoffViewHolder)holder).infoItems = tempListItems;
            } else {
                  ((DeliveredViewHolder)holder).circleImage.setImageResource(R.drawable.ic_done);
                  ((DeliveredViewHolder)holder).titleView.setGravity(ResourceUtils.isRtl ? 5 : 3);
                  ((DeliveredViewHolder)holder).titleView.setText(orderModel.getAddress());
                  // Delivered rows use the done icon for the address line, whatever the adapter
                  // status.
                  tempListItems = new ArrayList<>();
                  formatAddress = orderModel.getAddress();
                  tempListItems.add(new AddressInfoModel(formatAddress, R.drawable.ic_done));
                  if (this.onDemandEnabled && (orderModel.getScheduleDateAfter() > 0L || orderModel.getScheduleDateBefore() > 0L)) {
                        ondemand = ViewUtils.getOnDemandLabel("Ondemand", this.onDemandEnabled, orderModel, this.listener, this.context);
                        tempListItems.add(new AddressInfoModel(ondemand, R.drawable.ic_calender));
                  }

                  // The delivered-at line is the localized deliveredAt pattern filled with
                  // orderModel.tag as its only argument. It is always added, between the schedule
                  // line and the pin line.
                  emails = ResourceUtils.getString(this.context, R.string.deliveredAt);
                  String deliveredAt = StringFormat.format(new Object[]{orderModel.tag}, 1, emails, "format(format, *args)");
                  tempListItems.add(new AddressInfoModel(deliveredAt, R.drawable.ic_clock_menu));
                  ondemand = ViewUtils.formatAddress(orderModel.getBuildingBlock(), orderModel.getFloor(), orderModel.getRoom(), this.context);
                  if (ondemand.length() > 0) {
                        d = 1;
                  } else {
                        d = 0;
                  }

                  if (d != 0) {
                        tempListItems.add(new AddressInfoModel(ondemand, R.drawable.ic_pin));
                  }

                  delivered = ViewUtils.formatName(orderModel.getFullName(), orderModel.getPhone());
                  if (delivered.length() > 0) {
                        d = 1;
                  } else {
                        d = 0;
                  }

                  if (d != 0) {
                        tempListItems.add(new AddressInfoModel(delivered, R.drawable.ic_person));
                  }

                  if (orderModel.getEmail().length() > 0) {
                        drop = 1;
                  } else {
                        drop = 0;
                  }

                  if (drop != 0) {
                        email = orderModel.getEmail();
                        tempListItems.add(new AddressInfoModel(email, R.drawable.ic_email));
                  }

                  if (orderModel.getCustomerDescription().length() > 0) {
                        d = 1;
                  } else {
                        d = 0;
                  }

                  if (d != 0) {
                        formatName = orderModel.getCustomerDescription();
                        tempListItems.add(new AddressInfoModel(formatName, R.drawable.ic_notes));
                  }

                  // As in the other branches, the info image is shown again because the row may
                  // have been recycled.
                  AppCompatImageView infoImage = ((DeliveredViewHolder)holder).infoImage;
                  Checks.checkNotNullExpressionValue(infoImage, "holder.addressInfoImageView");
                  ViewUtils.show(infoImage);
                  ((DeliveredViewHolder)holder).infoItems = tempListItems;
            }

         }

      /**
       * All three kinds inflate row_address_orders_details without attaching it to the parent,
       * since RecyclerView attaches it. A viewType other than 10 or 11 falls through to a
       * delivered holder.
       */
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Checks.checkNotNullParameter(parent, "parent");
            View view;
            if (viewType == this.pickupViewType) {
                  view = ViewFactoryKt.inflateView(parent, R.layout.row_address_orders_details, parent, false, "from(parent.context).inf\u2026  false\n                )");
                  return new PickupViewHolder(view);
            } else if (viewType == this.dropoffViewType) {
                  view = ViewFactoryKt.inflateView(parent, R.layout.row_address_orders_details, parent, false, "from(parent.context).inf\u2026  false\n                )");
                  return new DropoffViewHolder(view);
            } else {
                  view = ViewFactoryKt.inflateView(parent, R.layout.row_address_orders_details, parent, false, "from(parent.context).inf\u2026  false\n                )");
                  return new DeliveredViewHolder(view);
            }
         }

      /**
       * Its info tap goes through OrderClickListener with kind 0, which also passes the stop's
       * driver description.
       */
      public final class DeliveredViewHolder extends RecyclerView.ViewHolder {
            public final AppCompatImageView circleImage;
            public ArrayList<AddressInfoModel> infoItems;
            public final AppCompatImageView infoImage;
            public final SimpleTextView titleView;

            public DeliveredViewHolder(View view) {
               super(view);
               // Starts empty, so a tap before the first bind sends an empty list.
               this.infoItems = new ArrayList<>();
               this.circleImage = (AppCompatImageView) view.findViewById(R.id.circleAddressImageView);
               this.titleView = (SimpleTextView) view.findViewById(R.id.addressTitleTextView);
               this.infoImage = (AppCompatImageView) view.findViewById(R.id.addressInfoImageView);
               this.infoImage.setOnClickListener(new OrderClickListener(OrderAddressAdapter.this, this, 0));
            }
         }

      /**
       * The holder is its own click listener for the info image.
       */
      public final class DropoffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final AppCompatImageView circleImage;
            public ArrayList<AddressInfoModel> infoItems;
            public final AppCompatImageView infoImage;
            public final SimpleTextView titleView;

            public DropoffViewHolder(View view) {
               super(view);
               this.infoItems = new ArrayList<>();
               this.circleImage = (AppCompatImageView) view.findViewById(R.id.circleAddressImageView);
               this.titleView = (SimpleTextView) view.findViewById(R.id.addressTitleTextView);
               this.infoImage = (AppCompatImageView) view.findViewById(R.id.addressInfoImageView);
               this.infoImage.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
               // Sends sortIndex, the bound info list, and the stop's proof-of-delivery photo and
               // signature, with an empty description. The position is read at tap time, so it
               // follows any moves since the bind.
               OrderAddressAdapter.this.pickupOrderModel.onItemsUpdated(OrderAddressAdapter.this.orders.get(this.getBindingAdapterPosition()).sortIndex, this.infoItems, OrderAddressAdapter.this.orders.get(this.getBindingAdapterPosition()).getPodPhoto(), OrderAddressAdapter.this.orders.get(this.getBindingAdapterPosition()).getPodSignature(), "", true);
            }
         }

      /**
       * Pickup rows handle their own info tap, like drop-off rows.
       */
      public final class PickupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final AppCompatImageView circleImage;
            public ArrayList<AddressInfoModel> infoItems;
            public final AppCompatImageView infoImage;
            public final SimpleTextView titleView;

            public PickupViewHolder(View view) {
               super(view);
               this.infoItems = new ArrayList<>();
               this.circleImage = (AppCompatImageView) view.findViewById(R.id.circleAddressImageView);
               this.titleView = (SimpleTextView) view.findViewById(R.id.addressTitleTextView);
               this.infoImage = (AppCompatImageView) view.findViewById(R.id.addressInfoImageView);
               this.infoImage.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
               // Pickup taps carry no proof-of-delivery data, so photo, signature and description
               // are all empty strings.
               OrderAddressAdapter.this.pickupOrderModel.onItemsUpdated(OrderAddressAdapter.this.orders.get(this.getBindingAdapterPosition()).sortIndex, this.infoItems, "", "", "", true);
            }
         }
   }
