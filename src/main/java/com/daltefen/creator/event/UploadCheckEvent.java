/*
 * Has no members, so an instance holds no data of its own.
 */
package com.daltefen.creator.event;

public class UploadCheckEvent {

}
