// Stand-in for Umeng's com.umeng.update.UpdateResponse (update SDK, not served): the details of an
// available update. The stand-in check never finds one.
package com.umeng.update;

/**
 * Empty in this stub, whereas Umeng's class carries the update's details, such as the new version
 * and its update log.
 */
public class UpdateResponse {
}
