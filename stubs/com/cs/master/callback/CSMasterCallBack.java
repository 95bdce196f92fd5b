// Stand-in of the CS-master channel framework: result callback handed to the plug-in.
package com.cs.master.callback;

import com.cs.master.entity.CSMasterErrorInfo;

public interface CSMasterCallBack<T> {

    void onSuccess(T result);

    void onFailed(CSMasterErrorInfo errorInfo);
}
