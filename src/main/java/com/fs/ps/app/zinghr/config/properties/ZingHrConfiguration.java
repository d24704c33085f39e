/*
 * Holds the settings bound from properties under the zinghr prefix, filled by Spring through the
 * setters and read by ZingHrRestClient through the getters. The host is read once, when the client
 * is built, as its base URL. The enabled flag gates every leave request. The subscription name and
 * token are copied into the health-check request body.
 */
package com.fs.ps.app.zinghr.config.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@ConfigurationProperties(value = "zinghr")
@Component
public class ZingHrConfiguration {

	/**
	 * A missing property leaves this false, so no leave request is sent until it is set.
	 */
	private boolean enabled;
	private String subscriptionName;
	private String token;
	/**
	 * Resolved against host when the client posts; it is used exactly as written because URI
	 * encoding is switched off.
	 */
	private String leaveApiPath;
	private String host;

	public boolean isEnabled() {
		return enabled;
	}

	public String getSubscriptionName() {
		return subscriptionName;
	}

	public String getToken() {
		return token;
	}

	public String getLeaveApiPath() {
		return leaveApiPath;
	}

	public String getHost() {
		return host;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public void setSubscriptionName(final String subscriptionName) {
		this.subscriptionName = subscriptionName;
	}

	public void setToken(final String token) {
		this.token = token;
	}

	public void setLeaveApiPath(final String leaveApiPath) {
		this.leaveApiPath = leaveApiPath;
	}

	public void setHost(final String host) {
		this.host = host;
	}

}
