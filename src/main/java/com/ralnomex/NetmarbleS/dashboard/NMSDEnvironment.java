/*
 * Declares the settings a dashboard environment supplies: service URLs, a game-server address and
 * port, and a logging switch, all read through getters.
 */
package com.ralnomex.NetmarbleS.dashboard;

public interface NMSDEnvironment
{
	String getSignServerUrl();
	String getHelpdeskUrl();
	String getRDCodeUrl();
	String getImageServerUrl();
	String getMobileUrl();
	String getGameBannerUrl();
	String getMaintenanceUrl();
	
	String getNetmarbleFindIDUrl();
	String getNetmarbleFindPasswordUrl();
	
	int getMagpieGSServerPort();
	String getMagpieGSServerAddress();
	
	String getNMSUrl();
	
	boolean isLogging();
}
