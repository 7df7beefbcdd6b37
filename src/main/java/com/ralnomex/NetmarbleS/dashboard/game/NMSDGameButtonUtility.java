/*
 * Turns a game code into the action button of a list cell. If one of the code's known packages is
 * installed, the button launches it. Otherwise it offers the game's store entries. The typed
 * overloads only pull out gameCode and delegate to the String version. The game is looked up
 * through NMSDManager.getGame. When that lookup fails, or when there is nothing to download, the
 * button is hidden. Download clicks open the store URL when its store app is installed, and
 * otherwise show an alert. Several entries bring up a store chooser. Every click is ignored while
 * the loading progress is showing.
 */
package com.ralnomex.NetmarbleS.dashboard.game;

import Magpie.SS.GameMaster.GameDownloadInfo;
import Magpie.SS.GameMaster.GameDownloadInfoList;
import Magpie.SS.GameMaster.GameMasterInfo;
import Magpie.SS.GameMaster.GamePlayHistoryInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.ralnomex.NetmarbleS.dashboard.NMSDConstants;
import com.ralnomex.NetmarbleS.dashboard.NMSDManager;
import com.ralnomex.NetmarbleS.dashboard.NMSDResources;
import com.ralnomex.NetmarbleS.dashboard.NMSDStyles;
import com.ralnomex.NetmarbleS.dashboard.commons.manager.NMSDLoadingManager;
import com.ralnomex.NetmarbleS.dashboard.commons.model.NMSDBuddyGame;
import com.ralnomex.NetmarbleS.dashboard.commons.util.NMSDLog;
import com.ralnomex.NetmarbleS.dashboard.list.NMSDTypeG_Wrapper;

import java.util.ArrayList;
import java.util.List;

public class NMSDGameButtonUtility 
{
		public static void setButton(final Activity activity, GamePlayHistoryInfo info, NMSDTypeG_Wrapper wrapper)
		{
			final String code = info.gameCode;
			
			setButton(activity, code, wrapper);
		}

		public static void setButton(final Activity activity, GameMasterInfo info, NMSDTypeG_Wrapper wrapper)
		{
			String code = info.gameCode;
			
			setButton(activity, code, wrapper);
		}
		
		public static void setButton(final Activity activity, NMSDBuddyGame info, NMSDTypeG_Wrapper wrapper)
		{
			String code = info.gameCode;
			
			setButton(activity, code, wrapper);
		}
			
		
		public static void setButton(final Activity activity, String code, 
				NMSDTypeG_Wrapper wrapper)
		{	
			Boolean bFound = false;
			String foundPackageName = null;
			final GameMasterInfo nsdgInfo = NMSDManager.getGame(code);
			if (nsdgInfo == null) {
				wrapper.getButton().setVisibility(View.INVISIBLE);
				// Returning here matters: the download list below would be read from a null game.
				return;
			}
			
			GameDownloadInfoList gameDownLoadInfoList = nsdgInfo.gameDownloadInfoList;
						
			List<String> gamePackageName = NMSDConstants.getPackageName(code);

			// the last installed package of the list is the one launched
			for (int i = 0; i < gamePackageName.size(); i++) {
				// getApplicationInfo throws NameNotFoundException for a package that is not
				// installed; the empty catch lets the loop move on with the earlier match, if any,
				// still held.
				try {
					activity.getPackageManager().getApplicationInfo(gamePackageName.get(i), 0);		
					bFound = true;
					foundPackageName = gamePackageName.get(i);
			    } catch (PackageManager.NameNotFoundException e) {
			        
			    }				
			}
			
			if (bFound) {
				// A final copy is needed so the anonymous click listener can capture the chosen
				// package.
				final String strPackageName = foundPackageName;

				NMSDStyles.setCellButtonWhiteStyle(activity, wrapper.getButton(), 
						NMSDResources.getDrawableId(activity, "nm_cell_icon_play"));

				wrapper.setButtonText("게임실행");
				
				wrapper.getButton().setOnClickListener(new View.OnClickListener() {				
					public void onClick(View v) {
						// Ignores taps while a load is in progress, so a launch cannot start
						// during a pending request.
						if (NMSDLoadingManager.isProgressShowing()) return;

						Intent intent = activity.getPackageManager()
								.getLaunchIntentForPackage(strPackageName);
						activity.startActivity(intent);
						
						// The report is sent only after startActivity has returned.
						NMSDManager.sendRDCode(201207210087L);
					}
				});	
				
			} else {				
				// With no download entries there is nothing to offer, so the button is hidden
				// instead of shown as a dead download button.
				if (gameDownLoadInfoList.infos.size() == 0) {
					wrapper.getButton().setVisibility(View.INVISIBLE);
					return;
				}
				
				NMSDStyles.setCellButtonBlueStyle(activity, wrapper.getButton());
				
				// A lone entry with store type 0 leaves the button visible but disabled; its text
				// and listener are still set below.
				if (gameDownLoadInfoList.infos.size() == 1
						&& gameDownLoadInfoList.infos.get(0).appStoreType == 0) {
					wrapper.getButton().setEnabled(false);
				}

				wrapper.setButtonText("다운로드");
								
				wrapper.getButton().setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						
						if (NMSDLoadingManager.isProgressShowing()) return;
						
						// The size is read again at click time from the captured list, choosing
						// between a direct store link and a chooser.
						if (gameDownLoadInfoList.infos.size() == 1) {
							int appStoreType = gameDownLoadInfoList.infos.get(0).appStoreType;
							
							// The URL is opened only if the store's own app is present; otherwise
							// the user sees an alert naming that store.
							if (NMSDManager.isInstalledStore(appStoreType) == true) {
								NMSDLog.v("NMSmartGameButtonController", gameDownLoadInfoList.infos.get(0).appStoreURL);
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gameDownLoadInfoList.infos.get(0).appStoreURL));
								activity.startActivity(intent);
								
								NMSDManager.sendRDCode(201207210088L);
							} else {
								String message = String.format("%s 앱이 설치되어 있지 있지 않습니다. 먼저 설치하신 후 이용하시기 바랍니다.",
																NMSDConstants.getAppStoreName(appStoreType));
								Dialog alertDialog = new AlertDialog.Builder(activity)
														  .setMessage(message)
														  .setPositiveButton("확인" , new DialogInterface.OnClickListener() {
															  public void onClick (DialogInterface dialog, int which) {
																  dialog.dismiss();
															  }
														  })
														  .create();
								alertDialog.show();
							}
						} else if(gameDownLoadInfoList.infos.size() > 1) {
							// These two lists are kept parallel, so a chooser position maps
							// straight back to its entry. For example, entries [type 0, type A,
							// type B] give names [A, B], and tapping position 1 opens the type B
							// URL.
							final List<String> storeNameList = new ArrayList<String>();
							final List<GameDownloadInfo> storeInfoList = new ArrayList<GameDownloadInfo>();
							
							for(int i=0; i < gameDownLoadInfoList.infos.size(); i++) {
								// Entries with store type 0 are left out of the chooser, matching
								// the disabled single-entry case above.
								if (gameDownLoadInfoList.infos.get(i).appStoreType != 0) {
									storeNameList.add(NMSDConstants.getAppStoreName(gameDownLoadInfoList.infos.get(i).appStoreType));
									storeInfoList.add(gameDownLoadInfoList.infos.get(i));
								}
							}
							
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setTitle("다운로드 마켓 선택")
							.setItems(storeNameList.toArray(new CharSequence[storeNameList.size()]), new DialogInterface.OnClickListener() {
								public void onClick (DialogInterface dialog, int i) {
										int appStoreType = storeInfoList.get(i).appStoreType;
									if (NMSDManager.isInstalledStore(appStoreType) == true) {
										Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeInfoList.get(i).appStoreURL));
										activity.startActivity(intent);
										dialog.cancel();
										
										NMSDManager.sendRDCode(201207210088L);
									} else {
										String message = String.format("%s 앱이 설치되어 있지 있지 않습니다. 먼저 설치하신 후 이용하시기 바랍니다.",
																		NMSDConstants.getAppStoreName(appStoreType));
										Dialog alertDialog = new AlertDialog.Builder(activity)
																  .setMessage(message)
																  .setPositiveButton("확인" , new DialogInterface.OnClickListener() {
																	  public void onClick (DialogInterface dialog, int which) {
																		  dialog.dismiss();
																	  }
																  })
																  .create();
										alertDialog.show();
										// The chooser is cancelled, while the alert stays up over
										// the activity.
										dialog.cancel();
									}
								}
							});

							AlertDialog storeDialog = builder.create();
							storeDialog.show();
						} 
					}
				});
			}			
		}
}
