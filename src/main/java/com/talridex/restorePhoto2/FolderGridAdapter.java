/*
 * Fills a grid with one cell per folder taken from GalleryState's shared collections. Each cell
 * gets the name of the folder's parent directory and up to four previews loaded with Glide. The
 * cell size comes from FoldersActivity.screenWidth. Positions index folderNames, while the count
 * comes from folderImages, so both collections must describe the same folders. getItem returns the
 * whole file list of the folder at that position.
 */
package com.talridex.restorePhoto2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class FolderGridAdapter extends BaseAdapter {
    /**
     * This is static and recomputed on every getView. Its last value is shared across all
     * instances.
     */
    static int itemSize;
    private Context context;

    public FolderGridAdapter(Context context){
        this.context=context;
    }
    @Override
    public int getCount() {
        // The count is the map's size, but lookups go through folderNames by position. Every
        // position below this count must therefore exist in folderNames.
        return (GalleryState.folderImages.size());
    }

    @Override
    public Object getItem(int position) {
        return (GalleryState.folderImages.get(GalleryState.folderNames.get(position)));
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        // A recycled view is reused as it is. Every slot below is reassigned, so no old content
        // survives.
        if(convertView==null){
            LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=inflater.inflate(R.layout.folder_item_layout,parent,false);
        }
        TextView folderName= view.findViewById(R.id.folder_name);
        ImageView img1=view.findViewById(R.id.grid_item_image1);
        ImageView img2=view.findViewById(R.id.grid_item_image2);
        ImageView img3=view.findViewById(R.id.grid_item_image3);
        ImageView img4=view.findViewById(R.id.grid_item_image4);
        // The folder's list must hold at least one file here, because the name comes from the
        // first file's parent directory. A folder named ".thumbnails" is shown as "Unknown
        // Folder".
        String name=GalleryState.folderImages.get(GalleryState.folderNames.get(position)).get(0).getParentFile().getName();
        if(name!=null && !name.equals(".thumbnails"))
            folderName.setText(name);
        else
            folderName.setText("Unknown Folder");
        // The cell size is half the screen width minus 25. For example, a width of 1080 gives 540
        // − 25 = 515 px for each square preview.
        itemSize = ((FoldersActivity.screenWidth)/2)-25;
        img1.getLayoutParams().height = itemSize;
        img2.getLayoutParams().height = itemSize;
        img3.getLayoutParams().height = itemSize;
        img4.getLayoutParams().height = itemSize;
        img1.getLayoutParams().width = itemSize;
        img2.getLayoutParams().width = itemSize;
        img3.getLayoutParams().width = itemSize;
        img4.getLayoutParams().width = itemSize;
        // The file count decides how many slots get a real image. With 2 files, img1 and img2 load
        // files 0 and 1, while img3 and img4 show no_image.
        int itemsCount= GalleryState.folderImages.get(GalleryState.folderNames.get(position)).size();
        // Empty slots get no_image, after clearing any preview load still pending for a recycled
        // view.
        if(itemsCount>=1)
            Glide.with(context).load(GalleryState.folderImages.get(GalleryState.folderNames.get(position)).get(0)).into(img1);
        else {
            Glide.with(context).clear(img1);
            img1.setImageResource(R.drawable.no_image);
        }
        if(itemsCount>=2)
            Glide.with(context).load(GalleryState.folderImages.get(GalleryState.folderNames.get(position)).get(1)).into(img2);
        else {
            Glide.with(context).clear(img2);
            img2.setImageResource(R.drawable.no_image);
        }
        if(itemsCount>=3)
            Glide.with(context).load(GalleryState.folderImages.get(GalleryState.folderNames.get(position)).get(2)).into(img3);
        else {
            Glide.with(context).clear(img3);
            img3.setImageResource(R.drawable.no_image);
        }
        if(itemsCount>=4)
            Glide.with(context).load(GalleryState.folderImages.get(GalleryState.folderNames.get(position)).get(3)).into(img4);
        else {
            Glide.with(context).clear(img4);
            img4.setImageResource(R.drawable.no_image);
        }

        return view;
    }
}
