/**
 * Stand-in for the vendor's download SDK: the states of a download task.
 */
package com.baijiayun.download.constant;

public enum TaskStatus {
    New, Downloading, Pause, Error, Cancel, Finish
}
