// Stand-in of the CS-master channel framework: game events that carry role data.
package com.cs.master.contacts;

public enum CSMasterGameAction {
    LOGIN, CREATE_ROLE, LEVEL_UP, ENTER_SERVER
}
