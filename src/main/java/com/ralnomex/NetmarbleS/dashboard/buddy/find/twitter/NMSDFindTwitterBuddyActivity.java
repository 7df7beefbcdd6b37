/*
 * Declares an empty class with no fields or methods.
 */
package com.ralnomex.NetmarbleS.dashboard.buddy.find.twitter;

public class NMSDFindTwitterBuddyActivity
{
}
