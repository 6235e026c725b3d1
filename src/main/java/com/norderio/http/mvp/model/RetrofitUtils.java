/*
 * Helpers that wrap a file or a string as multipart request parts, both with the media type
 * multipart/form-data.
 */
package com.norderio.http.mvp.model;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RetrofitUtils {


    /**
     * The part carries the file's own name as its filename. A null file gives null instead of a
     * part.
     */
    public static MultipartBody.Part prepareFilePart(String partName, File file) {
        if(file != null){
            // create RequestBody instance from file
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // MultipartBody.Part is used to send also the actual file name
            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        }
        return null;
    }


    public static RequestBody createPartFromString(String descriptionString) {
        // A null string becomes an empty body, so a text part is always created.
        if(descriptionString == null){
            descriptionString = "";
        }
        return RequestBody.create(
                MediaType.parse("multipart/form-data"), descriptionString);
    }

}
