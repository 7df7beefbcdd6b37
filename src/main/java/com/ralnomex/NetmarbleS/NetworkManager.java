package com.ralnomex.NetmarbleS;

public class NetworkManager {
    
	private Thread recvThread;
	private Thread connectThread;

	/**
     * @brief Network recv thread service run
     * @see com.ralnomex.NetmarbleS.JNINetwork@makeJniReceiveThread
     */
	private Runnable recvRunnable = new Runnable() {        
        @Override
        public void run() {
        	NetmarbleS.makeJniReceiveThread();
        }
    };
    
    /**
     * @brief Connect network service run
     * @see com.ralnomex.NetmarbleS.JNINetwork@startJniNetwork
     */
    private Runnable connectRunnable = new Runnable() {        
        @Override
        public void run() {
        	NetmarbleS.startJniNetwork();
        }
    };
    
    /**
     * @brief 쓰레드 실행
     * Receive Thread 실행 ( native )
     */
	protected void execute(){
		// Each thread is started at most once per manager instance, and later calls do nothing.
		if(recvThread == null){
			recvThread = new Thread(recvRunnable);
			recvThread.start();
		}
	}
	
	/**
     * @brief 쓰레드 실행
     * server connect thread 실행 ( native )
     */
	protected void StartNetwork(){
		if(connectThread == null){
			connectThread = new Thread(connectRunnable);
			connectThread.start();
		}
	}
	
}
