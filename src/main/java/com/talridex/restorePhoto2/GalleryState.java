/*
 * Holds static state shared across screens for the life of the process: scanned folders,
 * selections, and scan progress flags.
 */
package com.talridex.restorePhoto2;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GalleryState {
    public static ArrayList<File> selectedFiles=new ArrayList<>();
    /**
     * Maps a folder key to its files. Adapters reach it by position through folderNames, so each
     * name listed there must be a key here.
     */
    public static HashMap<String, ArrayList<File>> folderImages=new HashMap<>();
    public static ArrayList<String> folderNames=new ArrayList<>();
    public static int selectedFolder=-1;
    public static int currentPosition=0;
    public static boolean scanRunning =false;
    public static boolean scanFinished =false;
    public static ArrayList<Uri> selectedUris=new ArrayList<>();
    public static  boolean basicSearch=false;
}
