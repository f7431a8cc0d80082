// Stand-in for the Tencent document reader (not served; a document renderer is not rebuilt): shows the file's name, and a text file's text, in the given frame.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
