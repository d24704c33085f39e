/*
 * A client of an outside service that can report that service's health under its name.
 */
package com.fs.ps.app.common.client;

import com.fs.ps.app.common.info.HealthStatusInfo;

import reactor.core.publisher.Mono;

public interface CustomRestClient {

	Mono<HealthStatusInfo> getHealth();

	String getServiceName();

}
