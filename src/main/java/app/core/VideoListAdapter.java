/*
 * Binds a list of MusicVideo items to RecyclerView rows made from ItemMusicaPistaBinding. Each row
 * shows a title, a subtitle and a favourite marker, plus a cover loaded through Coil when there is
 * one. The three callbacks supply the favourite state and handle long clicks and clicks.
 */
package app.core;

import coil.request.ImageRequest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.MusicVideo;

import java.util.List;
import coil.ImageLoader;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * A raw List whose items are cast to MusicVideo when bound.
    */
   public final List videos;
   public final Callback2 onOptions;
   public final Callback2 isFavorite;
   public final Callback2 onSelect;

   public VideoListAdapter(List datos, Callback2 opciones, Callback2 favorito, Callback2 alElegir) {
      super();
      this.videos = datos;
      this.onOptions = opciones;
      this.isFavorite = favorito;
      this.onSelect = alElegir;
   }

   @Override
   public final int getItemCount() {
      return this.videos.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      RowHolder row = (RowHolder)holder;
      MusicVideo video = (MusicVideo)this.videos.get(position);
      String portada = video.getPortada();
      // A null or empty cover hides the logo view, so a recycled row never shows an old image.
      boolean noCover = portada == null || portada.length() == 0;
      com.ziontv.tv.databinding.ItemMusicaPistaBinding binding = row.binding;
      if (noCover) {
         binding.pistaLogo.setVisibility(View.GONE);
      } else {
         binding.pistaLogo.setVisibility(View.VISIBLE);
         ImageView icon = binding.pistaLogo;
         ImageLoader loader = coil.Coil.imageLoader(icon.getContext());
         ImageRequest.Builder request = new ImageRequest.Builder(icon.getContext());
         request.data(portada);
         request.target(icon);
         // The request is capped at 240x240 with no crossfade, and CardImageListener gets the row.
         request.size(240, 240);
         request.crossfade(0);
         request.listener(new CardImageListener(row, 25));
         loader.enqueue(request.build());
      }

      binding.pistaNum.setText("▷");
      binding.pistaEstado.setText("");
      binding.pistaTitulo.setText(video.getTitulo());
      // Karaoke items show the category followed by " · Karaoke"; others show the artist.
      String subtitle = video.getKaraoke() ? StringUtils3.concat(video.getCategoria(), " · Karaoke") : video.getArtista();
      binding.pistaArtista.setText(subtitle);
      // isFavorite must return a Boolean; true shows a heart, anything else shows an ellipsis.
      binding.pistaOpciones.setText(((Boolean)this.isFavorite.invoke(video)).booleanValue() ? "♥" : "⋯");
      // The listeners are set on every bind, so a reused row acts on its current video.
      LongClickListenerFactory longClickListener = new LongClickListenerFactory(this, 21, video);
      View root = (LinearLayout)binding.getRoot();
      root.setOnLongClickListener(longClickListener);
      root.setOnClickListener(new ClickListenerFactory(this, 0, video));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RowHolder(com.ziontv.tv.databinding.ItemMusicaPistaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
   }
}
