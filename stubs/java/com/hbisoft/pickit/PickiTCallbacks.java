// Stand-in for the PickiT library (com.hbisoft:pickit), which no registry here serves: the
// callbacks ComposeMail implements to receive a picked file's local path.
package com.hbisoft.pickit;

/**
 * Progress and result of PickiT.getPath. All calls arrive on the main thread.
 */
public interface PickiTCallbacks {

    /**
     * A content Uri was received and is about to be copied.
     */
    void PickiTonUriReturned();

    /**
     * The copy started.
     */
    void PickiTonStartListener();

    /**
     * Percentage of the file copied so far, 0 to 100.
     */
    void PickiTonProgressUpdate(int progress);

    /**
     * The local path (null on failure); wasDriveFile is always false here; wasUnknownProvider is
     * true when the file had to be copied from a content provider; reason holds the error text
     * when wasSuccessful is false.
     */
    void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason);
}
