/*
 * Fills a grid with the images of one folder, chosen by folderIndex in GalleryState.folderNames.
 * Each cell loads its file with Glide. Its frame background shows whether the position is listed
 * in ImagesActivity.selectedImages. Every call reads the shared map again, so the adapter keeps no
 * copy of the list.
 */
package com.talridex.restorePhoto2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageGridAdapter extends BaseAdapter{
    Context context;
    /**
     * This must stay a valid index into folderNames for the adapter's whole life, since every
     * method looks it up again.
     */
    int folderIndex;
    ImageGridAdapter(Context context,int folderIndex){
        this.context=context;
        this.folderIndex=folderIndex;
    }
    @Override
    public int getCount() {
        return (GalleryState.folderImages.get(GalleryState.folderNames.get(folderIndex)).size());

    }

    @Override
    public Object getItem(int position) {
        return (GalleryState.folderImages.get(GalleryState.folderNames.get(folderIndex)).get(position));

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        if(convertView==null){
            LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=inflater.inflate(R.layout.image_item_layout,parent,false);
        }
        ImageView image=view.findViewById(R.id.imagepreview);
        ImagesHeightAdjuster itemFrame=view.findViewById(R.id.imgitembackground);

        // Selection is stored by position within this folder. Both branches set a background, so a
        // recycled cell never keeps the wrong highlight.
        if(ImagesActivity.selectedImages.contains(position))
            itemFrame.setBackgroundResource(R.drawable.gridviewitemselected);
        else
            itemFrame.setBackgroundResource(R.drawable.gridviewitem);


        Glide.with(context).load(GalleryState.folderImages.get(GalleryState.folderNames.get(folderIndex)).get(position)).into(image);
        return view;
    }

}
