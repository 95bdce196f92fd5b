// Stand-in of the CS-master channel framework: quit callback type.
package com.cs.master.callback;

public interface CSMasterQuitCallBack {
}
