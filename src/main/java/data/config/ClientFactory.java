/*
 * Builds a NewsItemContentBinding from a CityRequest.
 */
package data.config;

import databinding.NewsItemContentBinding;

public interface ClientFactory {

    NewsItemContentBinding create(CityRequest cityRequest);

}
