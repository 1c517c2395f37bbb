/** Stand-in for UpdatePlugin's Update (org.lzh.framework.updatepluginlib): a newer version found by a check. */
package org.lzh.framework.updatepluginlib.model;

public class Update {
}
