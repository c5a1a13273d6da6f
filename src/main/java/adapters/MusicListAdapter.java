package adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dsp.DL_PA8_10.R;

import common.AppConfig;

import common.music.MusicItem;

import h.b.a.i_2;
import h.b.a.m.j.k_2;
import h.b.a.n.j_2;
import h.b.a.s.h_2;

import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists music items. The item whose id equals AppConfig.playingId is shown in red with an animated
 * badge.
 */
public class MusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public MusicItemClickListener listener;
    public Context context;
    public List<MusicItem> items;

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView badge;

        public MusicViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.title = (TextView) view.findViewById(R.id.tv_name);
            this.badge = (ImageView) view.findViewById(R.id.id_sandong);
        }
    }

    public interface MusicItemClickListener {
        void onItemClick(View view, int position, int itemId);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_item, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
        final MusicItem musicItem = this.items.get(position);
        musicViewHolder.title.setText(musicItem.name);
        // Holders are recycled, so the icon, colour and badge are reset on every bind.
        musicViewHolder.icon.setImageResource(R.mipmap.music_normal);
        if (musicItem.id == AppConfig.playingId) {
            musicViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.color_FE0000));
            // 0 is View.VISIBLE.
            musicViewHolder.badge.setVisibility(0);
            // load the animated badge into the playing item
            Context ctx = this.context;
            i_2 manager = j_2.a.a(ctx);
            Integer resourceId = R.mipmap.sandong;
            k_2 streamLoader = h.b.a.e_2.b(Integer.class, InputStream.class, manager.a);
            k_2 fileLoader = h.b.a.e_2.b(Integer.class, ParcelFileDescriptor.class, manager.a);
            // Throws if no loader exists for Integer models, either for InputStream or for
            // ParcelFileDescriptor.
            if (streamLoader == null && fileLoader == null) {
                throw new IllegalArgumentException("Unknown type " + String.valueOf(Integer.class)
                        + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
            }
            Class modelClass = Integer.class;
            i_2.a_2 optionsApplier = manager.e;
            h.b.a.b_2 request = new h.b.a.b_2<>(modelClass, streamLoader, fileLoader, manager.a, manager.d, manager.c, manager.b, optionsApplier);
            Context appContext = manager.a;
            // The signature is cached per package name in a shared map, so every bind reuses the
            // first one created.
            ConcurrentHashMap<String, h.b.a.m.c_2> signatures = h.b.a.r.a_2.a;
            String packageName = appContext.getPackageName();
            h.b.a.m.c_2 signature = h.b.a.r.a_2.a.get(packageName);
            if (signature == null) {
                PackageInfo packageInfo;
                try {
                    packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    packageInfo = null;
                }
                // The version code serves as the key. If the package lookup fails, a random UUID
                // is used, which is different each time one is created.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                signature = new h.b.a.r.c_2(version);
                // putIfAbsent ensures that concurrent callers keep one shared instance; a
                // signature stored first wins over the new one.
                h.b.a.m.c_2 existing = h.b.a.r.a_2.a.putIfAbsent(packageName, signature);
                if (existing != null) {
                    signature = existing;
                }
            }
            request.i = signature;
            request.h_3 = resourceId;
            request.j = true;
            ImageView badge = musicViewHolder.badge;
            h_2.a();
            if (badge == null) {
                throw new IllegalArgumentException("You must pass in a non null View");
            }
            // The scale type decides whether g() or h() is applied. This is skipped when request.s
            // is set, and other scale types apply neither.
            if (!request.s && badge.getScaleType() != null) {
                switch (badge.getScaleType()) {
                    case CENTER_CROP:
                        request.g();
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        request.h();
                        break;
                    default:
                        break;
                }
            }
            // The target is chosen by the transcode class; a class matching none of the three
            // checks throws.
            Class transcodeClass = request.d;
            h.b.a.q.g.e_2 target;
            if (h.b.a.m.k.e.b_2.class.isAssignableFrom(transcodeClass)) {
                target = new h.b.a.q.g.d_2(badge);
            } else if (Bitmap.class.equals(transcodeClass)) {
                target = new h.b.a.q.g.b_2(badge);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new h.b.a.q.g.c_2(badge);
            }
            request.b(target);
        } else {
            musicViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.white));
            // 4 is View.INVISIBLE, so the badge keeps its space and rows stay aligned.
            musicViewHolder.badge.setVisibility(4);
        }
        // The itemView must be a LinearLayout. The click goes on its first child and is attached
        // only if a listener exists at bind time, so a listener set later takes effect only after
        // a rebind.
        View firstChild = ((LinearLayout) musicViewHolder.itemView).getChildAt(0);
        if (this.listener != null) {
            firstChild.setOnClickListener(new MusicItemClickAction(this, musicViewHolder, musicItem));
        }
    }

    public MusicListAdapter(Context context, List<MusicItem> list) {
        this.context = context;
        this.items = list;
    }
}
