/*
 * Appends a batch of MediaItem objects to a RecentDeleteView's list, wrapping each as a
 * ShowFileItem. It then tells the RecyclerView adapter exactly which range was inserted.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.restore.MediaItem;

import com.mobile.filefinder.ui.scan.BaseScanFragment;

import java.util.Iterator;
import java.util.List;

public final class AddImagesRunnable implements Runnable {
	public final List items;
	public final RecentDeleteView owner;
	public AddImagesRunnable(List items, RecentDeleteView owner) {
		this.items = items;
		this.owner = owner;
	}

	@Override
	public final void run() {
		List items = this.items;
		RecentDeleteView ownerView = this.owner;
		// An empty batch leaves the list untouched and sends no adapter notification.
		if (!items.isEmpty()) {
			// The size is read before appending because it becomes the first inserted position.
			// With 5 existing items and 3 new ones, the notification covers positions 5 to 7.
			int oldSize = ownerView.itemList.size();
			Iterator iterator = items.iterator();
			while (iterator.hasNext()) {
				Object item = iterator.next();
				BaseScanFragment.ShowFileItem showFileItem = new BaseScanFragment.ShowFileItem((MediaItem) item);
				ownerView.itemList.add(showFileItem);
			}

			RecyclerView.Adapter adapter = ownerView.binding.recyclerView.getAdapter();
			int addedCount = items.size();
			adapter.notifyItemRangeInserted(oldSize, addedCount);
		}
	}
}
