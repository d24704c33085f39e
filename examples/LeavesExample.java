/*
 * README example: starts the back end's application without its web server, then prints the ZingHR
 * health and the leave transactions of one employee.
 * Arguments: employee code [action-from date [action type]], then any --zinghr.* setting.
 */
import com.fs.ps.app.Application;
import com.fs.ps.app.zinghr.config.properties.ZingHrConfiguration;
import com.fs.ps.app.zinghr.rest.ZingHrRestClient;
import com.fs.ps.app.zinghr.rest.request.EmployeeleavetransactionRequest;

import java.util.Arrays;
import java.util.List;

import org.springframework.boot.WebApplicationType;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

public class LeavesExample {

	public static void main(String[] args) {
		// Arguments starting with "--" are left for Spring as setting overrides, so only the rest
		// are positional; for example, 100001 --zinghr.enabled=false gives the values [100001]. At
		// least one such value is required, since the employee code is read at index 0.
		List<String> values = Arrays.stream(args).filter(arg -> !arg.startsWith("--")).toList();
		// NONE builds the context without starting a web server, and the full argument array is
		// passed so any --zinghr.* option overrides application.properties.
		ConfigurableApplicationContext context = new SpringApplicationBuilder(Application.class)
				.web(WebApplicationType.NONE).run(args);
		ZingHrRestClient client = context.getBean(ZingHrRestClient.class);
		ZingHrConfiguration settings = context.getBean(ZingHrConfiguration.class);
		// blockOptional waits for the health check and prints nothing if it completes empty.
		client.getHealth().blockOptional().ifPresent(health -> System.out.println("Health: "
				+ health.getServiceName() + " " + health.getStatus() + " last seen " + health.getLastSeenTime()
				+ " error " + health.getError()));
		// The subscription name and token come from the settings, and an action-from date or
		// action type that was not given is left null.
		EmployeeleavetransactionRequest request = EmployeeleavetransactionRequest.builder()
				.subscriptionName(settings.getSubscriptionName())
				.token(settings.getToken())
				.employeeCode(values.get(0))
				.actionFromDate(values.size() > 1 ? values.get(1) : null)
				.actionType(values.size() > 2 ? values.get(2) : null)
				.build();
		try {
			// Only a RuntimeException from the blocking leave call is caught, so a failed call
			// prints a message instead of ending the run.
			client.getAllLeaves(request).blockOptional().ifPresent(response -> {
				System.out.println("Code " + response.getCode() + ": " + response.getMessage());
				// A reply can lack the transaction list, for example one carrying only a code and
				// a message.
				if (response.getEmployeeLeaveTransactions() != null)
					response.getEmployeeLeaveTransactions().forEach(System.out::println);
			});
		} catch (RuntimeException e) {
			System.out.println("Leave request failed: " + e.getMessage());
		}
		// This is reached whether the leave call succeeded or its RuntimeException was caught.
		context.close();
	}

}
