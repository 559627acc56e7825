/*
 * Creates two metrics from one prefix: the metric itself and a maximum metric whose name adds "
 * maximum". For example, "latency" gives the metrics "latency" and "latency maximum".
 */
package unnamed;

public final class NamedMetricPair implements MetricPairSource {
    public final String name;
    public final Metric metric;
    public final Metric maximumMetric;

    public NamedMetricPair(String namePrefix) {
        this.name = namePrefix;
        this.metric = MetricFactory.create(namePrefix);
        this.maximumMetric = MetricFactory.create(namePrefix + " maximum");
    }

    @Override
    public final Metric getMetric() {
        return this.metric;
    }

    @Override
    public final Metric getMaximumMetric() {
        return this.maximumMetric;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
