/*
 * Posts leave-transaction requests to the configured ZingHR host and reports service health from
 * one such call. The WebClient is fixed at construction from the configuration's host, so a later
 * host change has no effect on an existing instance. getHealth builds a probe request from the
 * configured subscription and token and sends it through getAllLeaves. It then maps the reply or
 * any error to a HealthStatusInfo.
 */
package com.fs.ps.app.zinghr.rest;

import com.fs.ps.app.common.client.CustomRestClient;
import com.fs.ps.app.common.info.HealthStatusInfo;
import com.fs.ps.app.common.util.DateUtils;
import com.fs.ps.app.zinghr.config.properties.ZingHrConfiguration;
import com.fs.ps.app.zinghr.rest.request.EmployeeleavetransactionRequest;
import com.fs.ps.app.zinghr.rest.response.EmployeeLeaveTransactionResponse;

import java.util.Date;
import java.util.Objects;

import org.springframework.stereotype.Service;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.util.DefaultUriBuilderFactory;

import reactor.core.publisher.Mono;

@Service
public class ZingHrRestClient implements CustomRestClient {

	public static final String GRANT_TYPE = "grant_type";
	public static final String CLIENT_ID = "client_id";
	public static final String CLIENT_SECRET = "client_secret";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String AUTHORIZATION = "Authorization";
	public static final String BEARER = "Bearer ";
	public static final String Q = "q";

	private final WebClient webClient;

	private final ZingHrConfiguration configuration;

	public ZingHrRestClient(WebClient.Builder webClientBuilder, ZingHrConfiguration configuration) {
		this.configuration = configuration;
		// The factory carries the host as its base, so the relative leave path resolves against
		// it.
		DefaultUriBuilderFactory factory = new DefaultUriBuilderFactory(this.configuration.getHost());
		// With encoding off, the leave path and its query text go out unchanged, and no
		// percent-encoding is added.
		factory.setEncodingMode(DefaultUriBuilderFactory.EncodingMode.NONE);
		this.webClient = webClientBuilder.baseUrl(this.configuration.getHost()).uriBuilderFactory(factory).build();
	}

	public Mono<EmployeeLeaveTransactionResponse> getAllLeaves(EmployeeleavetransactionRequest employeeleavetransactionRequest) {
		// When disabled, an empty Mono is returned without any network call, and callers receive
		// no element.
		if (this.configuration.isEnabled())
			return webClient.post()
					.uri(configuration.getLeaveApiPath())
					.bodyValue(employeeleavetransactionRequest)
					.retrieve()
					.bodyToMono(EmployeeLeaveTransactionResponse.class);
		return Mono.empty();
	}

	@Override
	public Mono<HealthStatusInfo> getHealth() {
		// The base status is built once; each outcome below copies it through toBuilder, so every
		// result keeps the service name.
		HealthStatusInfo healthStatus = HealthStatusInfo.builder().serviceName(getServiceName()).build();
		healthStatus.setStatus("CHECKING");
		// The probe uses a fixed employee code with no action date or type, and only the presence
		// of a reply matters. If the client is disabled this Mono is empty, so the map never runs
		// and no status is emitted.
		return getAllLeaves(EmployeeleavetransactionRequest.builder()
				.subscriptionName(this.configuration.getSubscriptionName())
				.employeeCode("100000")
				.token(this.configuration.getToken())
				.build())
				.map(employeeLeaveTransactionResponse -> {
					// Success needs only a non-null Message. Code is not inspected, so a reply
					// with Code 500 but a Message still reports UP, stamped with the current time.
					if (Objects.nonNull(employeeLeaveTransactionResponse) && Objects.nonNull(employeeLeaveTransactionResponse.getMessage()))
						return healthStatus.toBuilder().lastSeenTime(DateUtils.toLocalDateTime(new Date())).status("UP").build();
					return healthStatus.toBuilder().status("FAILED").build();
				})
				.onErrorReturn(healthStatus.toBuilder().status("FAILED").error("Zing Hr Connection Error").build());
	}

	@Override
	public String getServiceName() {
		return "ZingHR Service";
	}
}
