/*
 * Classifies one bitmap on its own thread and appends any result to a list that the caller
 * supplies and keeps.
 */
package com.allavio.ondeviceai.tensor.threads;

import android.graphics.Bitmap;

import com.allavio.ondeviceai.network.respbody.Label;
import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;
import com.allavio.ondeviceai.tensor.TensorClassificationML;

import java.util.List;

public class ClassificationThread extends Thread {
    private final TensorClassificationML ml;
    private final Bitmap bitmap;
    private final List<ClassifiedItem> labelList;

    public ClassificationThread(TensorClassificationML tensorClassificationML, Bitmap bitmap, List<ClassifiedItem> labelList) {
        this.ml = tensorClassificationML;
        this.bitmap = bitmap;
        this.labelList = labelList;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public TensorClassificationML getMl() {
        return ml;
    }

    @Override
    public void run() {
        super.run();
        // Any exception is printed and swallowed, which leaves the list unchanged, so the thread
        // ends without signalling the failure.
        try {
            Label label = ml.processBitMap(bitmap, false);
            // A null label adds nothing; otherwise the new item carries the getDeleteImageAfter
            // value from the model's metadata.
            if (label != null) {
                labelList.add(new ClassifiedItem(label, 1,ml.getFileModel().getAvailableModel().getMetaData().getDeleteImageAfter()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
