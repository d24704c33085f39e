/*
 * The health of an outside service as a CustomRestClient reports it: its name, its status, when it
 * last answered and the error, if any.
 */
package com.fs.ps.app.common.info;

import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder(toBuilder = true)
public class HealthStatusInfo {

	private String serviceName;
	private String status;
	private LocalDateTime lastSeenTime;
	private String error;

}
