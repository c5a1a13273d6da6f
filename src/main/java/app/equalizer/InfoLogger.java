package app.equalizer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import config.music.MusicItem;
import config.music.PlaylistEntry;

import app.storage.FileConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class InfoLogger {

    public static Context context;

    public static PlaylistEntry lastEntry;

    public static List<PlaylistEntry> playlistEntries = new ArrayList<PlaylistEntry>();

    public static List<MusicItem> entryList = new ArrayList<MusicItem>();


    public static String bytesToUnicodeString(int count, int[] data) {
        String tmp = "";
        for (int i =  0; i < count / 2; i++) {
            tmp = tmp + "\\u";
            if (data[(i * 2 + 1)] == 0)
                tmp = tmp + "00";
            tmp = tmp + intToHex(data[(i * 2 + 1)]) + intToHex(data[(i * 2)]);
            if (data[(i * 2)] == 0)
                tmp = tmp + "00";
        }
        if (tmp == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int j = tmp.length();
        for (int k = 0;  ; k++) {
            if (k >= j){
                return buffer.toString();
            }
            // A backslash starts an escape only if 'u' or 'U' follows and at least six characters
            // remain from k; otherwise the character is copied as it is.
            if ((tmp.charAt(k) != '\\') || (k >= j - 5) || ((tmp.charAt(k + 1) != 'u') && (tmp.charAt(k + 1) != 'U'))) {
                buffer.append(tmp.charAt(k));
                continue;
            }

            try {
                buffer.append((char)Integer.parseInt(tmp.substring(k + 2, k + 6), 16));
                // Together with the loop's k++, this moves past all six characters of the escape.
                k += 5;
            } catch (NumberFormatException e) {
                // An escape that is not hex keeps only the backslash here; the characters after it
                // are copied on later passes.
                buffer.append(tmp.charAt(k));
            }
        }
    }

    /**
     * Appends one serialized entry per call, wrapped in "-------" and ">>>>>>". A serialization
     * IOException is rethrown as JsonIOException.
     */
    public static void saveInfo(PlaylistEntry entry){
        Gson serializer=new Gson();
        String str;


        // A null entry is written through JsonNull, so the file gets "-------null>>>>>>".
        if(entry==null){
            JsonNull jsonObj=JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                serializer.toJson(jsonObj, serializer.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            str = writer.toString();
        }else{
            StringWriter writer = new StringWriter();
            try {
                serializer.toJson(entry,PlaylistEntry.class, serializer.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            str = writer.toString();
        }


        System.out.println( "序列化：" + str);

        File file=null;
        try{
                // The folder name is appended to getRootPath() with no separator added.
                file = new File(FileConstants.getRootPath()+"musicology","musicixDL_PA8_10Info.txt");
                if (!file.exists())
                    {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                        Log.d(FileConstants.TAG,
                            " file create success !  filePath : " + file.getAbsolutePath());
                }else{
                        Log.d(FileConstants.TAG, " file has existed ");
                } } catch (IOException e){
                        // A creation failure is only logged; file is already assigned, so the
                        // write below is still attempted.
                        e.printStackTrace();

                         Log.e(FileConstants.TAG, " file create failed !");
        }

        str = "-------" + str + ">>>>>>";

        if (TextUtils.isEmpty(str)) {
            return;
        }else if(file==null){
            return;
        }else{
            FileWriter fileWriter = null;
            try {
                // The file is opened in append mode, so each call adds one line and the file keeps
                // growing.
                fileWriter = new FileWriter(file, true);
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                bufferedWriter.write(str);
                bufferedWriter.write("\n");
                bufferedWriter.flush();
                bufferedWriter.close();
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the hex digits of a non-negative value, at least two wide, except that 0 gives "": 10
     * gives "0A", 255 gives "FF" and 4096 gives "1000".
     */
    public static String intToHex(int value) {
        StringBuffer buffer = new StringBuffer();
        char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        while (true) {
            if (value == 0) {
                String str = buffer.reverse().toString();
                if ((str.equals("")) || (str.length() >= 2)) {
                    return str;
                }
                return "0" + str;
            }
            buffer.append(hexChars[(value % 16)]);
            value /= 16;
        }
    }


    public static void setContext(Context context) {
        InfoLogger.context = context;
    }
}
