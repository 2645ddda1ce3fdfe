/*
 * Adds item click and long-click callbacks to a RecyclerView. One helper is stored on the view
 * under a tag and found again by get. When a child view attaches, it gets the shared click
 * listeners if the matching item listener is set; a click maps the view back to its adapter
 * position and forwards the RecyclerView, position and view.
 */
package app.remote;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import garralia.remote.control.tv.smartcast.R;

public class ItemClickSupport
{
   private final RecyclerView recyclerView;
   private ItemClickSupport.OnItemClickListener itemClickListener;
   private ItemClickSupport.OnItemLongClickListener itemLongClickListener;

   /**
    * Wiring happens only on attach, so children already attached when a listener is first set keep
    * their old handlers until they are attached again.
    */
   private RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
      public void onChildViewAttachedToWindow(View view) {
         if(ItemClickSupport.this.itemClickListener != null) {
            view.setOnClickListener(ItemClickSupport.this.clickListener);
         }

         if(ItemClickSupport.this.itemLongClickListener != null) {
            view.setOnLongClickListener(ItemClickSupport.this.longClickListener);
         }

      }

      public void onChildViewDetachedFromWindow(View view) {

      }
   };

   private View.OnClickListener clickListener = new View.OnClickListener() {
      public void onClick(View view) {
         if(ItemClickSupport.this.itemClickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter has
            // pending changes, so listeners may receive -1.
            ItemClickSupport.this.itemClickListener.onItemClick(ItemClickSupport.this.recyclerView, ItemClickSupport.this.recyclerView.getChildViewHolder(view)
                    .getAdapterPosition(), view);
         }

      }
   };

   private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
      public boolean onLongClick(View view) {
         // Returning false without a listener leaves the long press unconsumed, so default
         // handling still runs.
         if(ItemClickSupport.this.itemLongClickListener == null) {
            return false;
         } else {
            return ItemClickSupport.this.itemLongClickListener.onItemLongClick(ItemClickSupport.this.recyclerView, ItemClickSupport.this.recyclerView.getChildViewHolder(view).getAdapterPosition(), view);
         }
      }
   };

   private ItemClickSupport(RecyclerView recyclerView)
   {
      this.recyclerView = recyclerView;
      // The tag is set before get returns, so later get calls on the same RecyclerView reuse this
      // helper instead of adding a second attach listener.
      recyclerView.setTag(R.id.item_click_support, this);
      recyclerView.addOnChildAttachStateChangeListener(this.attachListener);
   }

   public static ItemClickSupport get(RecyclerView view) {
      ItemClickSupport itemClickSupport = (ItemClickSupport)view.getTag(R.id.item_click_support);
      if(itemClickSupport == null) {
         itemClickSupport = new ItemClickSupport(view);
      }

      return itemClickSupport;
   }

   public ItemClickSupport setOnItemClickListener(ItemClickSupport.OnItemClickListener listener) {
      this.itemClickListener = listener;
      return this;
   }

   public interface OnItemLongClickListener {
      boolean onItemLongClick(RecyclerView recyclerView, int position, View view);

   }
   public interface OnItemClickListener {
      void onItemClick(RecyclerView recyclerView, int position, View view);
   }

}
