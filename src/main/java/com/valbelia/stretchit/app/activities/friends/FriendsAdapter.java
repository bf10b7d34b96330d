package com.valbelia.stretchit.app.activities.friends;

import ab.g_2;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.y1_2;

import b9.o_2;

import com.valbelia.stretchit.R;
import com.valbelia.stretchit.core_lib.dataset.Friend;
import com.valbelia.stretchit.core_lib.dataset.FriendImages;
import com.valbelia.stretchit.core_lib.extensions.ViewExtKt;
import com.valbelia.stretchit.databinding.ItemFriendBinding;

import m9.h_2;

import yl.c_2;

/**
 * Lists friends with nickname and avatar. A row tap reports the friend through onItemSelected.
 */
public final class FriendsAdapter extends o0_2 {

    private final c_2 onItemSelected;
    public static final int $stable = 0;

    public FriendsAdapter(c_2 onItemSelected) {
        lg.c_2.w(onItemSelected, "onItemSelected");
        super(FriendsDiffUtil.INSTANCE);
        this.onItemSelected = onItemSelected;
    }

    public final c_2 getOnItemSelected() {
        return this.onItemSelected;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        lg.c_2.w(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemFriendBinding inflate = ItemFriendBinding.inflate(
                from,
                viewGroup,
                false
        );
        lg.c_2.v(inflate, "inflate(inflater, parent, false)");
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(y1_2 holder, int position) {
        onBindViewHolder((Holder) holder, position);
    }

    public void onBindViewHolder(Holder holder, int position) {
        lg.c_2.w(holder, "holder");
        Object item = getItem(position);
        // Unlike the other adapters, there is no null skip here; the item is asserted non-null
        // before the cast.
        lg.c_2.v(item, "getItem(position)");
        holder.bind((Friend) item);
    }

    public final class Holder extends y1_2 {

        private final ItemFriendBinding binding;

        public Holder(ItemFriendBinding binding) {
            lg.c_2.w(binding, "binding");
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Friend friend) {
            lg.c_2.w(friend, "item");
            ItemFriendBinding itemFriendBinding = this.binding;
            itemFriendBinding.title.setText(friend.getNickname());
            ImageView imageView = itemFriendBinding.avatar;
            lg.c_2.v(imageView, "avatar");
            FriendImages avatarUrls = friend.getAvatarUrls();
            // The URL stays null when the friend has no avatar URLs. The placeholder resource is
            // set on two builder fields below, so the avatar is never left empty.
            String str = null;
            if (avatarUrls != null) {
                str = avatarUrls.getS3square256();
            }
            o_2 imageLoader = g_2.z(imageView.getContext());
            h_2 builder = new h_2(imageView.getContext());
            builder.c = str;
            builder.e(imageView);
            builder.z = R.drawable.ic_avatar_placeholder;
            builder.A = null;
            builder.c(R.drawable.ic_avatar_placeholder);
            builder.f(new p9.a_2());
            // Full-colour bitmaps take 4 bytes per pixel, so a 256×256 avatar takes 262,144 bytes.
            builder.h = Bitmap.Config.ARGB_8888;
            imageLoader.b(builder.a());
            // The last row has no divider
            if (getAbsoluteAdapterPosition() == FriendsAdapter.this.getItemCount() - 1) {
                View view = this.binding.divider;
                lg.c_2.v(view, "binding.divider");
                ViewExtKt.gone(view);
            } else {
                // Holders are recycled, so a holder that was last before must get its divider back
                // here.
                this.binding.divider.setVisibility(View.VISIBLE);
            }
            FriendsAdapter adapter = FriendsAdapter.this;
            // The listener is rebuilt per bind so it reports the friend currently shown.
            this.itemView.setOnClickListener(view -> bind$lambda$2(adapter, friend, view));
        }

        private static final void bind$lambda$2(FriendsAdapter friendsAdapter, Friend friend, View view) {
            lg.c_2.w(friendsAdapter, "this$0");
            lg.c_2.w(friend, "$item");
            friendsAdapter.getOnItemSelected().invoke(friend);
        }

        public final ItemFriendBinding getBinding() {
            return binding;
        }

    }
}
