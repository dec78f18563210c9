/*
 * Calls LocationForAll's locationForReg with the service every 180000 ms while the service's flag
 * is true; an interrupt is caught and the loop goes on.
 */
package com.ellavel.czj.service;

import com.ellavel.czj.utils.LocationForAll;

class LocationPollTask implements Runnable {

	final LocationService service;

	LocationPollTask(LocationService service) {
		this.service = service;
	}
	@Override
	public void run() {

		while (service.flag){
			try {
				LocationForAll.getInstance().locationForReg(service);
				Thread.sleep(180000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
