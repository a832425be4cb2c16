/*
 * Thread subclass whose run adds nothing beyond Thread's own run.
 */
package com.allavio.ondeviceai.tensor.threads;

public class BlurThread extends Thread {
    @Override
    public void run() {
        super.run();
    }
}
