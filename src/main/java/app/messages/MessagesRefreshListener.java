/*
 * Swipe-to-refresh handler for the messages screen that restarts loading from page 1, unless a
 * load is already running. It resets the fragment's page counter and the endless-scroll listener's
 * loading flag, so scrolling can request later pages again. It then asks the view model for the
 * first page.
 */
package app.messages;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.delivery.client.features.Main.Main.Profile.Messages.View.MessagesFragment;

import messagesviewmodel.MessagesViewModel;

import zi.EndlessScrollListener;

public final class MessagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final MessagesFragment fragment;

   public MessagesRefreshListener(MessagesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      // A refresh that arrives during a load is ignored.
      if (!fragment.isLoading) {
         // restart from the first page
         fragment.page = 1;
         EndlessScrollListener scrollListener = fragment.scrollListener;
         if (scrollListener != null) {
            scrollListener.setLoading(false);
         }
         fragment.isLoading = false;
         MessagesViewModel viewModel = fragment.viewModel;
         if (viewModel != null) {
            viewModel.loadMessages(fragment.page);
         }
      }
   }
}
