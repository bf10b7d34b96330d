/*
 * Shows a list of Friend values as rows with a nickname, a round avatar and a divider. As a
 * ListAdapter, it works out row changes with FriendsDiffUtil. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder passes each item to Holder.bind. bind starts an asynchronous Coil
 * image load into the avatar view. It hides the divider on the final row and sends row taps to the
 * onItemSelected callback given to the constructor.
 */
package com.valbelia.stretchit.app.activities.friends;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.core_lib.dataset.Friend;
import com.valbelia.stretchit.core_lib.dataset.FriendImages;
import com.valbelia.stretchit.core_lib.extensions.ViewExtKt;
import com.valbelia.stretchit.databinding.ItemFriendBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class FriendsAdapter extends ListAdapter<Friend, FriendsAdapter.Holder> {

    private final Function1<Friend, Unit> onItemSelected;
    public static final int $stable = 0;

    public FriendsAdapter(Function1<Friend, Unit> onItemSelected) {
        super(FriendsDiffUtil.INSTANCE);
        this.onItemSelected = onItemSelected;
    }

    public final Function1<Friend, Unit> getOnItemSelected() {
        return this.onItemSelected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemFriendBinding inflate = ItemFriendBinding.inflate(
                from,
                viewGroup,
                false
        );
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Friend item = getItem(position);
        // Unlike the other adapters, there is no null skip here; the item is asserted non-null
        // before it is bound.
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind(item);
    }

    public final class Holder extends RecyclerView.ViewHolder {

        private final ItemFriendBinding binding;

        public Holder(ItemFriendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Friend friend) {
            this.binding.title.setText(friend.getNickname());
            ImageView imageView = this.binding.avatar;
            FriendImages avatarUrls = friend.getAvatarUrls();
            // avatarUrl stays null when the friend has no avatar set; Coil then fails the request
            // and shows the error drawable.
            String avatarUrl = null;
            if (avatarUrls != null) {
                avatarUrl = avatarUrls.getS3square256();
            }
            // The request targets the ImageView, so Coil replaces any earlier load for the same
            // recycled view instead of letting a stale avatar land on it.
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(avatarUrl);
            builder.target(imageView);
            // The placeholder and error drawables are the same image, so loading, missing and
            // failed avatars all look alike.
            builder.placeholder(R.drawable.ic_avatar_placeholder);
            builder.error(R.drawable.ic_avatar_placeholder);
            builder.transformations(new CircleCropTransformation());
            // Circle cropping leaves transparent corners, and ARGB_8888 keeps the alpha channel
            // that holds them.
            builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            imageLoader.enqueue(builder.build());
            // The last row has no divider
            if (getAbsoluteAdapterPosition() == FriendsAdapter.this.getItemCount() - 1) {
                ViewExtKt.gone(this.binding.divider);
            } else {
                // The divider is made visible again explicitly because a recycled holder may have
                // had it hidden as the last row.
                this.binding.divider.setVisibility(View.VISIBLE);
            }
            FriendsAdapter adapter = FriendsAdapter.this;
            // The lambda captures the adapter and the friend through locals, and the static helper
            // below does the actual invoke.
            this.itemView.setOnClickListener(view -> bind$lambda$2(adapter, friend, view));
        }

        private static final void bind$lambda$2(FriendsAdapter friendsAdapter, Friend friend, View view) {
            friendsAdapter.getOnItemSelected().invoke(friend);
        }

        public final ItemFriendBinding getBinding() {
            return binding;
        }

    }
}
